/*
 * Applies a 3x3 row-major affine matrix to parallel x and y arrays in place. scale is the only
 * method here that changes the matrix, and it overwrites the two diagonal entries instead of
 * composing.
 */
package com.ibm.eNetwork.ECL.hostgraphics;

public class Transformation {
	private double[] matrix = {1d, 0d, 0d,
							   0d, 1d, 0d,
							   0d, 0d, 1d};


	public Transformation() {
	}

	public void scale(double sx, double sy) {
		matrix[0] = sx;
		matrix[4] = sy;
	}

	public void shear(double shx, double shy) {

	}

	public void rotate(double rad) {

	}

	public void transform(double[] x, double[] y, int count) {
		double tempX;

		for (int i = 0; i < count; i++) {
			tempX = matrix[0]*x[i] + matrix[1]*y[i] + matrix[2];
			// x[i] still holds the old value here because the new x waits in tempX.
			y[i] = matrix[3]*x[i] + matrix[4]*y[i] + matrix[5];
			x[i] = tempX;
		}
	}

	public void setToIdentity() {
		// No method writes entries other than 0 and 4, so resetting these two restores the
		// identity.
		matrix[0] = matrix[4] = 1d;
	}
}
