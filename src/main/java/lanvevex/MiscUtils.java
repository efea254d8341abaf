/*
 * Static helpers for shapes: building an android Path from a shape's start point and cubic
 * segments, float math, point addition, and extending a key path by one matched element.
 */
package lanvevex;

import content.CarPropertiesBinding;

import shapes.LaunchResultHandler;

import model.CubicCurve;
import model.KeyPath;

import arithmetic.FloatOps;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class MiscUtils {

	/**
	 * Scratch point reused by all addShapeToPath calls to hold the previous vertex.
	 */
	public static final PointF tmpPoint = new PointF();

	public static void addShapeToPath(LaunchResultHandler shape, Path path) {
		path.reset();
		PointF initialPoint = shape.initialPoint;
		path.moveTo(initialPoint.x, initialPoint.y);
		tmpPoint.set(initialPoint.x, initialPoint.y);

		for (int i = 0; i < shape.curves.size(); i++) {
			CubicCurve curve = (CubicCurve) shape.curves.get(i);
			PointF cp1 = curve.controlPoint1;
			PointF cp2 = curve.controlPoint2;
			PointF vertex = curve.vertex;

			// If the first control point lies on the previous vertex and the second on this
			// vertex, the segment is straight and lineTo is enough.
			if (cp1.equals(tmpPoint) && cp2.equals(vertex)) {
				path.lineTo(vertex.x, vertex.y);
			} else {
				path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
			}

			tmpPoint.set(vertex.x, vertex.y);
		}

		if (shape.closed) {
			path.close();
		}
	}

	public static float lerp(float a, float b, float percentage) {
		return FloatOps.scaleDifference(b, a, percentage, a);
	}

	public static int floorMod(float x, float y) {
		int xInt = (int) x;
		int yInt = (int) y;
		// Integer division truncates toward zero. For x=-7 and y=3, r=-2; the signs differ and
		// -7%3=-1, so r becomes -3 and the result is -7-3*(-3)=2. A y that truncates to 0 throws
		// ArithmeticException.
		int r = xInt / yInt;
		// if the signs are different and modulo not zero, round down
		if ((xInt ^ yInt) < 0 && xInt % yInt != 0) {
			r--;
		}
		return xInt - yInt * r;
	}

	public static float clamp(float number, float min, float max) {
		// If min exceeds max, min is returned.
		return Math.max(min, Math.min(max, number));
	}

	public static PointF addPoints(PointF a, PointF b) {
		return new PointF(a.x + b.x, a.y + b.y);
	}

	public static void resolveKeyPath(
			KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath,
			CarPropertiesBinding contentGroup) {
		// If not fully matched on depth then the child isn't a match.
		if (!keyPath.matches(depth, contentGroup.getName())) {
			return;
		}

		// Copy the partial path, append this element's name and attach the element.
		String name = contentGroup.getName();
		KeyPath extendedKeyPath = new KeyPath(currentPartialKeyPath);
		extendedKeyPath.keys.add(name);
		KeyPath resolvedKeyPath = new KeyPath(extendedKeyPath);
		resolvedKeyPath.resolvedElement = contentGroup;
		accumulator.add(resolvedKeyPath);
	}
}
