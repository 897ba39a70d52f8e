/*
 * A GeoPoint that also carries a text label and an integer label index, both public and set
 * together by setLabel. Coordinates behave as in GeoPoint, since the only constructor forwards to
 * its int constructor. equals and hashCode are inherited and ignore the label, so points with the
 * same coordinates but different labels compare equal, and a TaggedGeoPoint can equal a plain
 * GeoPoint. toString extends the parent's text with the two label fields.
 */
package com.ellaza.geo;

public class TaggedGeoPoint extends GeoPoint {

	public static final int CODE_50 = 50;
	public static final int CODE_51 = 51;
	public static final int CODE_55 = 55;
	public static final int CODE_58 = 58;
	public static final int CODE_59 = 59;

	public static final int CODE_137 = 137;
	public static final int CODE_140 = 140;
	public static final int CODE_169 = 169;
	public static final int CODE_180 = 180;
	public static final int CODE_181 = 181;
	public static final int CODE_182 = 182;
	public static final int CODE_183 = 183;
	public static final int CODE_184 = 184;
	public static final int CODE_185 = 185;
	public static final int CODE_186 = 186;
	public static final int CODE_187 = 187;
	public static final int CODE_188 = 188;
	public static final int CODE_189 = 189;
	public static final int CODE_190 = 190;
	public static final int CODE_191 = 191;
	public static final int CODE_192 = 192;
	public static final int CODE_193 = 193;
	public static final int CODE_194 = 194;
	public static final int CODE_195 = 195;
	public static final int CODE_201 = 201;
	public static final int CODE_202 = 202;

	public static final int CODE_0 = 0;
	public static final int CODE_203 = 203;
	public static final int CODE_204 = 204;
	public static final int CODE_205 = 205;
	public static final int CODE_206 = 206;
	public static final int CODE_207 = 207;
	public static final int CODE_208 = 208;
	public static final int CODE_209 = 209;
	public static final int CODE_210 = 210;
	public static final int CODE_211 = 211;
	public static final int CODE_212 = 212;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_14 = 14;
	public static final int CODE_17 = 17;
	public static final int CODE_18 = 18;
	public static final int CODE_22 = 22;
	public static final int CODE_23 = 23;
	public static final int CODE_24 = 24;
	public static final int CODE_30 = 30;
	public static final int CODE_31 = 31;
	public static final int CODE_33 = 33;
	public static final int CODE_38 = 38;
	public static final int CODE_41 = 41;
	public static final int CODE_42 = 42;
	public static final int CODE_43 = 43;
	public static final int CODE_44 = 44;
	public static final int CODE_46 = 46;
	public static final int CODE_48 = 48;
	public static final int CODE_49 = 49;
	
	
	/**
	 * Stays null until setLabel runs; toString then prints the word null.
	 */
	public String label = null;

	/**
	 * Stays -1 until setLabel supplies an index.
	 */
	public int labelIndex = -1;

	/**
	 * construct a new TaggedGeoPoint with given value.
	 * 
	 * @param latitudeE6
	 * @param longitudeE6
	 */
	public TaggedGeoPoint(int latitudeE6, int longitudeE6) {
		// Arguments pass unchanged, so latitude is clamped and longitude normalized exactly as in
		// GeoPoint.
		super(latitudeE6, longitudeE6);
	}

	/**
	 * set labels to the tagged location point
	 * 
	 * @param label
	 * @param labelIndex
	 */
	public void setLabel(String label, int labelIndex) {
		// Both fields are overwritten together; passing null clears the label text.
		this.label = label;
		this.labelIndex = labelIndex;
	}

	/**
	 * get description of this point.
	 */
	public String toString() {
		// Example: new TaggedGeoPoint(3990000, 11650000) with no label gives
		// "11650000,3990000,null,-1".
		String desc = "";
		desc += super.toString();
		desc += ",";
		desc += label;
		desc += ",";
		desc += labelIndex;
		return desc;
	}
}
