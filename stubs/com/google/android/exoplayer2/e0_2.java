package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's obfuscated timeline type (only passed along here). */
public class e0_2 {
}
