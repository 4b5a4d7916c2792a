package unnamed;

import com.ixdevex.ppmediaselector.internal.entity.SelectionConfig;

/** Told of each change of the picker's selection; true keeps the picker open. */
public interface OnMediaSelectedListener extends SelectionConfig.OnSelectedListener {
}
