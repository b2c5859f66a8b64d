package com.beldero.mod.mixin;

import com.mojang.brigadier.arguments.FloatArgumentType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Same pattern as the double version, with float limits.
 */
@Mixin(value = FloatArgumentType.class, remap = false)
public abstract class FloatArgumentTypeMixin {

    /**
     * @reason Set minimum value to the lowest finite float.
     */
    @Overwrite
    public float getMinimum() {
        // Float.MIN_VALUE is positive, so the lowest finite float is -Float.MAX_VALUE.
        return -Float.MAX_VALUE;
    }

    /**
     * @reason Set maximum value to the highest finite float.
     */
    @Overwrite
    public float getMaximum() {
        return Float.MAX_VALUE;
    }
}
