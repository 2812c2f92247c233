/*
 * Callback for OCR results; list holds one string per recognized text block.
 */
package unnamed;

import java.util.List;

/**
 * Receives the text blocks OcrManager read from an image, on the main thread.
 */
public interface OcrResultListener {
    void onResult(List<String> list);
}
