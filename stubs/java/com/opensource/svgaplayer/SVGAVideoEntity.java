package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGAPlayer library (com.opensource.svgaplayer), not served by the registry:
 * a decoded animation. Nothing is decoded here, so it holds no frames.
 */
public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
