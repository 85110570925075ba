// Stand-in for the AndEngine engine (org.andengine): only what this game calls, written from its calls.
package org.andengine.input.sensor.acceleration;

/** The accelerometer's last reading, x, y and z as the sensor gives them. */
public class AccelerationData {
	private final float[] mValues = new float[3];

	public void setValues(final float[] pValues) {
		System.arraycopy(pValues, 0, this.mValues, 0, this.mValues.length);
	}

	public float getX() {
		return this.mValues[0];
	}

	public float getY() {
		return this.mValues[1];
	}
}
