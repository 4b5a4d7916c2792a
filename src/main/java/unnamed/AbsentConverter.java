/*
 * Provides one shared ValueConverter whose every conversion, in both directions, throws
 * UnsupportedOperationException. A caller can hold it wherever a converter is required but no
 * conversion applies, and any call on it fails at once.
 */
package unnamed;

public final class AbsentConverter<V> implements ValueConverter<V>{
	/**
	 * Raw-typed single instance. No method reads or builds a V, so one object can serve every type
	 * parameter.
	 */
	private static final AbsentConverter INSTANCE = new AbsentConverter();
	/**
	 * Private, so getInstance is the only way to obtain the converter.
	 */
	private AbsentConverter() {
	}
	/**
	 * Returns the same INSTANCE for any V through an unchecked conversion from the raw type. All
	 * callers therefore share one object, and identity checks against it hold.
	 */
	public static <V> AbsentConverter<V> getInstance() {
		return INSTANCE;
	}


	@Override
	public boolean toBoolean(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromFloat(float value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public double toDouble(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public float toFloat(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromChar(char value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromLong(long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromObject(Object object) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int toInt(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromBoolean(boolean value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public char toChar(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long toLong(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public short toShort(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromLongValue(long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromInt(int value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromByte(byte value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long toLongValue(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public byte toByte(V value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromShort(short value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public V fromDouble(double value) {
		throw new UnsupportedOperationException();
	}
}
