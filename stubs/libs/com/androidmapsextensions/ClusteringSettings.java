// Stand-in for com.androidmapsextensions.ClusteringSettings (android-maps-extensions), which cannot
// run here without Google Play services. Only the members the app uses.
package com.androidmapsextensions;

/**
 * How markers are grouped into clusters. The stand-in map keeps the settings but forms no
 * clusters, so every marker stays a single marker.
 */
public class ClusteringSettings {

    private int minMarkersCount = 4;

    public ClusteringSettings minMarkersCount(int minMarkersCount) {
        this.minMarkersCount = minMarkersCount;
        return this;
    }
}
