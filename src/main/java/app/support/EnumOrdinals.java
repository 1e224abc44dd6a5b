package app.support;

/**
 * Maps a device type to the case number that the screens switch on. The device types are already
 * numbered (NetworkUtils.getDeviceType), so the case is the type itself.
 */
public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(int type) {
        return type;
    }
}
