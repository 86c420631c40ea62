package com.dorvevia.player.mp4

/**
 * Fragmented MP4 is only read without a license, so ExoPlayer's extractor serves as it is.
 */
typealias FragmentedMp4Extractor = com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
