package org.bukkit;

/** Stand-in for Bukkit's Sound: the sounds the plug-in plays. */
public enum Sound {
    PISTON_EXTEND, LEVEL_UP, WITHER_DEATH, ANVIL_BREAK
}
