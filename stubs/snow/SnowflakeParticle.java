// Stand-in for a snowflake of com.jetradarmobile.snowfall.SnowfallView (not served): whether it is
// still drawn as it falls.
package snow;

public final class SnowflakeParticle {

    public boolean visible = true;
}
