package com.amap.api.services.geocoder;

/** Stand-in for AMap's forward-geocode result (the screen never asks for one). */
public class GeocodeResult {
}
