package com.beldero.mod;

import java.util.logging.Logger;

public class CommandBelderoMod {
    /**
     * Shared identifier and logger for the mod's classes.
     */
    public static final String MOD_ID = "command_beldero";
    public static final Logger LOGGER = Logger.getLogger("CommandBeldero");

    /**
     * Logging runs as soon as an instance is constructed.
     */
    public CommandBelderoMod() {
        onInitialize();
    }

    public void onInitialize() {
        LOGGER.info("=================================================");
        LOGGER.info(" [Command Beldero v1.0.3] Loaded Successfully!");
        LOGGER.info(" All command limits (/effect, /give, /fill, arguments) removed!");
        LOGGER.info(" macOS OSHI hw.cpufrequency warning suppressed.");
        LOGGER.info("=================================================");
    }

    /**
     * Only used when the jar is run directly; it just prints install instructions.
     */
    public static void main(String[] args) {
        System.out.println("Command Beldero Mod v1.0.3");
        System.out.println("Place this .jar file into your Minecraft 'mods' folder for Forge or Fabric,");
        System.out.println("or run with -javaagent:CommandBeldero-v1.0.3.jar on any Minecraft server/client.");
    }
}
