/*
 * Converts three comma-separated rationals into decimal degrees as degrees + minutes/60 +
 * seconds/3600; for example, "30/1,15/1,3600/100" gives 30 + 0.25 + 0.01 = 30.26.
 */
package com.peltanix.time.utils;

/**
 * EXIF 经纬度（"度/1,分/1,秒/100"）转成小数度，ref 为 "S" 或 "W" 时取负
 */
public class LatLonRational2FloatConverter {

    public float convertRationalLatLonToFloat(String rationalString, String ref) {
        String[] parts = rationalString.split(",");
        double result = rational(parts[0]) + rational(parts[1]) / 60 + rational(parts[2]) / 3600;
        if ("S".equals(ref) || "W".equals(ref)) {
            result = -result;
        }
        return (float) result;
    }

    private double rational(String value) {
        // Each part is numerator/denominator divided as doubles, so a zero denominator yields
        // Infinity or NaN rather than an exception.
        String[] pair = value.trim().split("/");
        return Double.parseDouble(pair[0]) / Double.parseDouble(pair[1]);
    }
}
