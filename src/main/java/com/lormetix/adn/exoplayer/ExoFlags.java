package com.lormetix.adn.exoplayer;

import com.lormetix.adn.config.RemoteConfigValues;

/**
 * Remote "odcepos" bit flags: 1 sizes preload cache fragments by bitrate, 2 allows cancelling
 * preloads, 4 pre-warms a player, 8 pools players.
 */
public abstract class ExoFlags {

    /**
     * Read from remote config on first use and kept for the life of the process, so later changes
     * to "odcepos" are not picked up. The default of 0 turns every flag off.
     */
    public static Integer flags;

    public static int getFlags() {
        if (flags == null) {
            flags = RemoteConfigValues.get("odcepos", 0, null, null);
        }
        return flags;
    }

    public static boolean isBit1Set() {
        return (getFlags() & 0x01) != 0;
    }

    public static boolean isBit2Set() {
        return (getFlags() & 0x02) != 0;
    }

    public static boolean isBit4Set() {
        return (getFlags() & 0x04) != 0;
    }

    public static boolean isBit8Set() {
        return (getFlags() & 0x08) != 0;
    }
}
