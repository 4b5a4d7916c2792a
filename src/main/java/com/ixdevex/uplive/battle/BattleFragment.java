/*
 * Empty fragment built on BaseUpFragment, whose Companion holder offers newInstance to create one
 * with no arguments.
 */
package com.ixdevex.uplive.battle;

import com.ixdevex.uplive.base.BaseUpFragment;

public final class BattleFragment extends BaseUpFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {

        }

        public final BattleFragment newInstance() {
            return new BattleFragment();
        }
    }
}
