// Stand-in for a media route session's volume/mode setting: AUTO hands control back to the system.
package modes;

public enum Mode {
    AUTO,
    MANUAL
}
