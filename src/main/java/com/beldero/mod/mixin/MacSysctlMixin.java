package com.beldero.mod.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pseudo lets this mixin load even when the OSHI class is absent, such as off macOS.
 */
@Pseudo
@Mixin(targets = "oshi.util.platform.mac.SysctlUtil", remap = false)
public abstract class MacSysctlMixin {

    /**
     * With require = 0 a missing target method is skipped without error; setting a return value at
     * HEAD cancels the original call.
     */
    @Inject(method = "sysctl(Ljava/lang/String;J)J", at = @At("HEAD"), cancellable = true, require = 0)
    private static void suppressCpuFreqWarningLong(String name, long defaultValue, CallbackInfoReturnable<Long> cir) {
        // Only the three frequency keys are answered here; any other name runs the original
        // lookup.
        if ("hw.cpufrequency".equals(name) || "hw.cpufrequency_max".equals(name) || "hw.cpufrequency_min".equals(name)) {
            // Return a mocked default frequency (e.g. 3.2 GHz)
            cir.setReturnValue(3200000000L);
        }
    }

    /**
     * Same interception for the int overload, with its own fixed value.
     */
    @Inject(method = "sysctl(Ljava/lang/String;I)I", at = @At("HEAD"), cancellable = true, require = 0)
    private static void suppressCpuFreqWarningInt(String name, int defaultValue, CallbackInfoReturnable<Integer> cir) {
        if ("hw.cpufrequency".equals(name) || "hw.cpufrequency_max".equals(name) || "hw.cpufrequency_min".equals(name)) {
            // Return a mocked default frequency
            cir.setReturnValue(320000000);
        }
    }
}
