/*
 * Routes handler messages to a country list display controller and a live list engine. Both are
 * built at construction. The country list is set as the main controller and is also what getDC
 * returns.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.countrylist.CountryListDC
import com.ixdevex.uplive.main.livelist.LiveListEngine

class CountryListManager(fragment: BaseFragment?, inflater: LayoutInflater, parent: ViewGroup?) : LiveManager(fragment, inflater, parent) {

    private var countryListDC: CountryListDC? = CountryListDC(this, inflater, parent)
    private var liveListDC: LiveListEngine? = LiveListEngine(this)
    init {
        setMainDC(countryListDC)
    }

    override fun handleMessage(msg: Message) {
        // Code 102 calls refresh(true) on the country list and refreshes the live list engine. The
        // other three codes call refresh(false) first. Code 101 then passes msg.obj through
        // ListConverter.toList into the list. Codes 10000 and 10001 instead ask handleEmpty
        // whether a toast is needed.
        when(msg.what) {
            102 -> {
                countryListDC?.refresh(true)
                liveListDC?.refresh()
            }

            101 -> {
                countryListDC?.refresh(false)
                countryListDC?.updateCountryList(ListConverter.toList(msg.obj))
            }
            10000 -> {
                countryListDC?.refresh(false)
                // A toast shows only when handleEmpty returns true. A null controller makes the
                // null-aware call yield null, which does not equal true, so no toast is shown.
                if (countryListDC?.handleEmpty(true) == true) {
                    showNetErrorToast()
                }
            }
            10001 -> {
                countryListDC?.refresh(false)
                if (countryListDC?.handleEmpty(false) == true) {
                    showToastShort(R.string.reload)
                }
            }
        }
    }

    override fun getDC(): BaseItemHolder? {
        return countryListDC
    }

}
