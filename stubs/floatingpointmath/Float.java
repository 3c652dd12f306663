package floatingpointmath;

/**
 * Stand-in for the floating point library's Float, with the members Projectile calls, computed
 * with CLDC 1.1's double and Math.
 */
public class Float {

	private final double value;

	private Float(double value) {
		this.value = value;
	}

	public Float(long value) {
		this((double) value);
	}

	public static Float toRadians(Float degrees) {
		return new Float(Math.toRadians(degrees.value));
	}

	public static Float sin(Float radians) {
		return new Float(Math.sin(radians.value));
	}

	public static Float cos(Float radians) {
		return new Float(Math.cos(radians.value));
	}

	public Float Mul(long factor) {
		return new Float(value * factor);
	}

	/** The whole part, cut toward zero. */
	public long toLong() {
		return (long) value;
	}
}
