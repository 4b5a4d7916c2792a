package unnamed;

import com.ixdevex.ppmediaselector.internal.entity.SelectionConfig;

/** Gets the picked paths once the user confirms; true means it handled them (the picker closes without a result). */
public interface OnMediaSelectedListener extends SelectionConfig.OnSelectedListener {
}
