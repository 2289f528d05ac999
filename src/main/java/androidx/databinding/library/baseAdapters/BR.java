package androidx.databinding.library.baseAdapters;

/**
 * Variable ids of the data-binding adapters library, which declares none of its own: only _all,
 * the id every module keeps at 0.
 */
public class BR {
  public static final int _all = 0;
}
