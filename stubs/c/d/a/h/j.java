// Debug bridge stand-in: the built server handler (no socket opens).
package c.d.a.h;

public interface j {
}
