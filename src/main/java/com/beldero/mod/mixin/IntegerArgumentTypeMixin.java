package com.beldero.mod.mixin;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Int range is asymmetric: -2147483648 to 2147483647.
 */
@Mixin(value = IntegerArgumentType.class, remap = false)
public abstract class IntegerArgumentTypeMixin {

    /**
     * @reason Set minimum value to the lowest int.
     */
    @Overwrite
    public int getMinimum() {
        return Integer.MIN_VALUE;
    }

    /**
     * @reason Set maximum value to the highest int.
     */
    @Overwrite
    public int getMaximum() {
        return Integer.MAX_VALUE;
    }
}
