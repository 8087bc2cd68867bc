package com.valvolix.lighting.txt.status.ui.Class;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The filter screen's 13 colour presets; each sets its own colour matrix filter on an ImageView,
 * replacing any filter set before.
 */
public class FilterEffects {

    /**
     * Sets the given 4x5 colour matrix as the view's colour filter.
     */
    private static void apply(ImageView imageView, float[] matrix) {
        // Each row gives one output channel (R, G, B, A) from the input R, G, B, A plus a constant
        // offset in 0-255 units; results are clamped to 0-255.
        imageView.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
    }

    /**
     * Sets a saturation matrix (0 gives grey, above 1 stronger colours).
     */
    private static void applySaturation(ImageView imageView, float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Grey scale.
     */
    public static void applyPreset0(ImageView imageView) {
        // Saturation 0 keeps only luminance, so every pixel becomes a grey.
        applySaturation(imageView, 0f);
    }

    /**
     * Sepia.
     */
    public static void applyPreset1(ImageView imageView) {
        // White overflows: the red row gives 1.351 × 255 ≈ 345, clamped to 255. The alpha row is
        // the identity, so transparency is kept.
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Negative.
     */
    public static void applyPreset2(ImageView imageView) {
        // Each colour becomes 255 minus itself, e.g. red 200 becomes 55; alpha is unchanged.
        apply(imageView, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    /**
     * Vivid: doubled saturation.
     */
    public static void applyPreset3(ImageView imageView) {
        applySaturation(imageView, 2f);
    }

    /**
     * Warm: more red, less blue.
     */
    public static void applyPreset4(ImageView imageView) {
        apply(imageView, new float[]{
                1.2f, 0, 0, 0, 20,
                0, 1.05f, 0, 0, 5,
                0, 0, 0.8f, 0, -10,
                0, 0, 0, 1, 0});
    }

    /**
     * Cool: more blue, less red.
     */
    public static void applyPreset5(ImageView imageView) {
        apply(imageView, new float[]{
                0.8f, 0, 0, 0, -10,
                0, 1.05f, 0, 0, 5,
                0, 0, 1.2f, 0, 20,
                0, 0, 0, 1, 0});
    }

    /**
     * Brighter.
     */
    public static void applyPreset6(ImageView imageView) {
        // Adds 50 to each colour, so inputs of 205 and above end at 255.
        apply(imageView, new float[]{
                1, 0, 0, 0, 50,
                0, 1, 0, 0, 50,
                0, 0, 1, 0, 50,
                0, 0, 0, 1, 0});
    }

    /**
     * Strong contrast around mid grey.
     */
    public static void applyPreset7(ImageView imageView) {
        float scale = 1.6f;
        // With scale 1.6, shift is 128 × (1 − 1.6) = −76.8, so 128 stays 128, 200 becomes 243.2
        // and 50 becomes 3.2.
        float shift = 128f * (1f - scale);
        apply(imageView, new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0});
    }

    /**
     * Faded vintage: low contrast, lifted blacks and a yellow cast.
     */
    public static void applyPreset8(ImageView imageView) {
        // Black (0, 0, 0) becomes (40, 30, 20), which lifts the shadows.
        apply(imageView, new float[]{
                0.7f, 0.15f, 0.05f, 0, 40,
                0.1f, 0.7f, 0.05f, 0, 30,
                0.05f, 0.1f, 0.5f, 0, 20,
                0, 0, 0, 1, 0});
    }

    /**
     * Rose: red and blue raised, green lowered.
     */
    public static void applyPreset9(ImageView imageView) {
        apply(imageView, new float[]{
                1.1f, 0, 0, 0, 30,
                0, 0.85f, 0, 0, 0,
                0, 0, 1.05f, 0, 25,
                0, 0, 0, 1, 0});
    }

    /**
     * Green tint.
     */
    public static void applyPreset10(ImageView imageView) {
        apply(imageView, new float[]{
                0.85f, 0, 0, 0, 0,
                0, 1.2f, 0, 0, 25,
                0, 0, 0.85f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Polaroid.
     */
    public static void applyPreset11(ImageView imageView) {
        apply(imageView, new float[]{
                1.438f, -0.062f, -0.062f, 0, 0,
                -0.122f, 1.378f, -0.122f, 0, 0,
                -0.016f, -0.016f, 1.483f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Swapped channels: red and blue trade places.
     */
    public static void applyPreset12(ImageView imageView) {
        // The first row reads blue and the third reads red; green and alpha pass through.
        apply(imageView, new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }
}
