package unnamed;

import androidx.annotation.NonNull;

/**
 * Reports an operation's outcome: onSuccess, or onFailure with a non-null exception.
 */
public interface ResultCallback {
  /** 操作成功后回调 */
  void onSuccess();

  /** 操作失败后回调 */
  void onFailure(@NonNull Exception e);
}
