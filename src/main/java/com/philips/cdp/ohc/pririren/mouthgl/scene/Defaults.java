/*
 * Holds six preset materials for the mouth model: base, coverage, pressure and scrubbing, plus
 * upper and lower gums. Each Defaults instance builds each preset once, with a lambda that sets
 * RGBA components and shininess on the material it receives. Plain getters hand out those same
 * instances.
 */
package com.philips.cdp.ohc.pririren.mouthgl.scene;

import com.philips.cdp.ohc.pririren.mouthgl.model.Material;

public class Defaults {

    /**
     * Base and coverage are the only presets that call color. All four non-gum presets use
     * shininess 4.
     */
    private Material base = new Material(material -> {
        material.color(0.22353f, 0.22353f, 0.22353f, 1f);
        material.diffuse(0.62547f, 0.62547f, 0.62547f, 1f);
        material.emmision(0.75f, 0.75f, 0.75f, 1f);
        material.specular(0.1686f, 0.1686f, 0.1686f, 1f);
        material.shininess(4f);
    });

    private Material coverage = new Material(material -> {
        material.color(0.14509805f, 0.14509805f, 0.14509805f, 1f);
        material.emmision(0.835f, 0.65f, 0.007f, 1f);
        material.diffuse(0.62547f, 0.62547f, 0.62547f, 1f);
        material.specular(0.2627451f, 0.2627451f, 0.2627451f, 1f);
        material.shininess(4f);
    });

    /**
     * Pressure and scrubbing set emission, diffuse and specular only, and both use the same 0.85
     * gray specular.
     */
    private Material pressure = new Material(material -> {
        material.emmision(0.52f, 0.275f, 0.641f, 1f);
        material.diffuse(0.796f, 0.369f, 0.992f, 1f);
        material.specular(0.85f, 0.85f, 0.85f, 1f);
        material.shininess(4f);
    });

    private Material scrubbing = new Material(material -> {
        material.emmision(1.0f, 0.55f, 0.65f, 1f);
        material.diffuse(1.0f, 0.5529f, 0.6509f, 1f);
        material.specular(0.85f, 0.85f, 0.85f, 1f);
        material.shininess(4f);
    });

    /**
     * Upper and lower gums have identical values but are separate objects built by separate
     * lambdas, so editing one block leaves the other unchanged.
     */
    private Material upperGums = new Material(material -> {
        material.emmision(0.686275f, 0.686275f, 0.686275f, 1f);
        material.specular(1.0f, 1.0f, 1.0f, 1.0f);
        material.diffuse(1.0f, 1.0f, 1.0f, 1.0f);
        material.shininess(6.32f);
    });

    private Material lowerGums = new Material(material -> {
        material.emmision(0.686275f, 0.686275f, 0.686275f, 1f);
        material.specular(1.0f, 1.0f, 1.0f, 1.0f);
        material.diffuse(1.0f, 1.0f, 1.0f, 1.0f);
        material.shininess(6.32f);
    });

    private final static float SP = 0.85f;

    /**
     * Each getter returns the stored instance rather than a copy, so all callers of one Defaults
     * share it.
     */
    public Material getBase() {
        return base;
    }

    public Material getCoverage() {
        return coverage;
    }

    public Material getLowerGums() {
        return lowerGums;
    }

    public Material getPressure() {
        return pressure;
    }

    public Material getScrubbing() {
        return scrubbing;
    }

    public Material getUpperGums() {
        return upperGums;
    }
}
