package com.beldero.mod.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class JavaAgentTransformer implements ClassFileTransformer {

    /**
     * Registered as retransform-capable, so this transformer also sees classes passed to
     * retransformClasses; classes loaded before this call pass through it only if retransformed.
     */
    public static void premain(String agentArgs, Instrumentation inst) {
        System.out.println("[CommandBeldero Agent] Initialized via JavaAgent!");
        inst.addTransformer(new JavaAgentTransformer(), true);
    }

    /**
     * Runtime attach takes the same path as startup, so both entry points register one transformer
     * each.
     */
    public static void agentmain(String agentArgs, Instrumentation inst) {
        premain(agentArgs, inst);
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                            ProtectionDomain protectionDomain, byte[] classfileBuffer) {
        // The JVM can pass a null name for some generated classes; null tells it to keep the bytes
        // as given.
        if (className == null) {
            return null;
        }

        // Rewrite Brigadier's IntegerArgumentType
        if (className.equals("com/mojang/brigadier/arguments/IntegerArgumentType")) {
            try {
                ClassReader cr = new ClassReader(classfileBuffer);
                // Passing the reader lets unchanged methods be copied as they are; frames and max
                // stack/locals are recomputed for any changed code.
                ClassWriter cw = new ClassWriter(cr, ClassWriter.COMPUTE_FRAMES | ClassWriter.COMPUTE_MAXS);
                cr.accept(new ClassVisitor(Opcodes.ASM4, cw) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String descriptor,
                                                     String signature, String[] exceptions) {
                        MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                        // Wrap the integer() factory methods; their int bounds are set to the full range first
                        if (name.equals("integer") && descriptor.endsWith("Lcom/mojang/brigadier/arguments/IntegerArgumentType;")) {
                            return new MethodVisitor(Opcodes.ASM4, mv) {
                                @Override
                                public void visitCode() {
                                    super.visitCode();
                                    int[] limits = {Integer.MIN_VALUE, Integer.MAX_VALUE};
                                    for (int slot = 0; slot < Type.getArgumentTypes(descriptor).length; slot++) {
                                        super.visitLdcInsn(limits[slot]);
                                        super.visitVarInsn(Opcodes.ISTORE, slot);
                                    }
                                }
                            };
                        }
                        return mv;
                    }
                }, 0);
                return cw.toByteArray();
            } catch (Exception ignored) {
            }
        }
        // Any failure above, and every other class, falls through to null, so the original bytes
        // load unchanged.
        return null;
    }
}
