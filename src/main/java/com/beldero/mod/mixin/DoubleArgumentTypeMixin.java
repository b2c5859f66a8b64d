package com.beldero.mod.mixin;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Mixin replaces these method bodies entirely; remap is off, so member names are used as written.
 */
@Mixin(value = DoubleArgumentType.class, remap = false)
public abstract class DoubleArgumentTypeMixin {

    /**
     * @reason Set minimum value to the lowest finite double.
     */
    @Overwrite
    public double getMinimum() {
        // Double.MIN_VALUE is the smallest positive double, not the most negative, hence the
        // negation.
        return -Double.MAX_VALUE;
    }

    /**
     * @reason Set maximum value to the highest finite double.
     */
    @Overwrite
    public double getMaximum() {
        return Double.MAX_VALUE;
    }
}
