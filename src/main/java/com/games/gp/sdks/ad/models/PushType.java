/*
 * The four ad kinds a unit can be; ExampleGame parses these exact names.
 */
package com.games.gp.sdks.ad.models;

public enum PushType {
    AD, OpenAD, NativeAD, Video
}
