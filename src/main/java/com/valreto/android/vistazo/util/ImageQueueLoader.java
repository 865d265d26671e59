package com.valreto.android.vistazo.util;

/**
 * Held by the image adapters and the detail screen, which only create it; their downloads go
 * through ImageDownloader.
 */
public class ImageQueueLoader {
}
