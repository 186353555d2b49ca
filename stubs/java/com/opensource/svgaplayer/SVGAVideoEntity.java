package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGAPlayer library (com.opensource.svgaplayer), not served by the registry:
 * a decoded animation. Nothing is decoded here: the entity only records which file it came from.
 */
public class SVGAVideoEntity {

    private final String mSource;

    SVGAVideoEntity(String source) {
        mSource = source;
    }

    public String getSource() {
        return mSource;
    }
}
