package com.beldero.mod.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class JavaAgentTransformerTest {
    private static final String NAME = "com/mojang/brigadier/arguments/IntegerArgumentType";

    @Test
    void integerFactoriesGiveTheFullRange() throws Exception {
        byte[] original = getClass().getClassLoader().getResourceAsStream(NAME + ".class").readAllBytes();
        byte[] bytes = new JavaAgentTransformer().transform(null, NAME, null, null, original);
        Class<?> type = new ClassLoader(null) {
            @Override
            protected Class<?> findClass(String name) {
                return defineClass(name, bytes, 0, bytes.length);
            }
        }.loadClass(NAME.replace('/', '.'));
        Object argument = type.getMethod("integer", int.class, int.class).invoke(null, 0, 255);
        assertEquals(List.of(Integer.MIN_VALUE, Integer.MAX_VALUE),
                List.of(type.getMethod("getMinimum").invoke(argument), type.getMethod("getMaximum").invoke(argument)));
    }

    @Test
    void otherClassesAreLeftAlone() {
        assertNull(new JavaAgentTransformer().transform(null, null, null, null, new byte[0]));
        assertNull(new JavaAgentTransformer().transform(null, "java/lang/String", null, null, new byte[0]));
    }
}
