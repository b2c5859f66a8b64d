package com.beldero.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandBelderoModTest {
    private static final List<String> LOGGED = new ArrayList<>();
    private static ClassLoader game;

    @BeforeAll
    static void start() throws Exception {
        CommandBelderoMod.LOGGER.setFilter(record -> LOGGED.add(record.getMessage()));
        game = Launcher.start();
    }

    @Test
    void mainPrintsInstallInstructions() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        CommandBelderoMod.main(new String[0]);
        System.setOut(out);
        assertEquals(List.of("Command Beldero Mod v1.0.3",
                "Place this .jar file into your Minecraft 'mods' folder for Forge or Fabric,",
                "or run with -javaagent:CommandBeldero-v1.0.3.jar on any Minecraft server/client."), printed.toString().lines().toList());
    }

    @Test
    void loaderCreatesTheModWhichLogsItsBanner() {
        assertTrue(LOGGED.contains(" [Command Beldero v1.0.3] Loaded Successfully!"), LOGGED.toString());
    }

    private static List<Object> range(String type, String factory, Class<?> bound, Object min, Object max) throws Exception {
        Object argument = game.loadClass("com.mojang.brigadier.arguments." + type).getMethod(factory, bound, bound).invoke(null, min, max);
        return List.of(argument.getClass().getMethod("getMinimum").invoke(argument), argument.getClass().getMethod("getMaximum").invoke(argument));
    }

    @Test
    void argumentTypesGiveTheirFullRange() throws Exception {
        assertEquals(List.of(Integer.MIN_VALUE, Integer.MAX_VALUE), range("IntegerArgumentType", "integer", int.class, 0, 255));
        assertEquals(List.of(-Float.MAX_VALUE, Float.MAX_VALUE), range("FloatArgumentType", "floatArg", float.class, 0f, 1f));
        assertEquals(List.of(-Double.MAX_VALUE, Double.MAX_VALUE), range("DoubleArgumentType", "doubleArg", double.class, 0d, 1d));
    }

    @Test
    void sysctlAnswersOnlyTheFrequencyKeys() throws Exception {
        Class<?> sysctl = game.loadClass("oshi.util.platform.mac.SysctlUtil");
        Method withLong = sysctl.getMethod("sysctl", String.class, long.class);
        assertEquals(3200000000L, withLong.invoke(null, "hw.cpufrequency", 0L));
        assertEquals(320000000, sysctl.getMethod("sysctl", String.class, int.class).invoke(null, "hw.cpufrequency_max", 0));
        assertThrows(InvocationTargetException.class, () -> withLong.invoke(null, "hw.memsize", 0L));
    }
}
