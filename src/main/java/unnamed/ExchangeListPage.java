/*
 * Hands control to messages: the constructor builds the list display and the exchange engine, then
 * queues the first config load, and handleMessage turns each engine reply into display updates,
 * toasts or a balance event on the bus.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.profile.dc.ExchangeListDc;
import com.ixdevex.uplive.profile.engine.DiamondExchangeEngine;

import java.util.List;

/**
 * Page manager of the U-coin to diamond exchange list: loads the exchange configs (10056, also the
 * retry), shows them, and runs an exchange an item asked for (10052: configId, serial number).
 */
public class ExchangeListPage extends LiveManager {
    private final ExchangeListDc dc;
    private final DiamondExchangeEngine engine;

    public ExchangeListPage(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        dc = new ExchangeListDc(this, inflater, container);
        setMainDC(dc);
        engine = new DiamondExchangeEngine(this);
        // The first load goes through handleMessage as a message, the same path a retry takes.
        sendEmptyMessage(DiamondExchangeEngine.exchangeEventA);
    }

    @Override
    public ExchangeListDc getDC() {
        return dc;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DiamondExchangeEngine.exchangeEventA:
                engine.requestExchangeConfigs();
                break;
            case DiamondExchangeEngine.configListSuccess:
                List<ExchangeDiamondConfigModel> configs = (List<ExchangeDiamondConfigModel>) msg.obj;
                // A null or empty list shows the same empty state as a failed load.
                if (configs == null || configs.isEmpty()) dc.showEmpty();
                else dc.addConfigs(configs);
                break;
            case DiamondExchangeEngine.configListFailure:
                dc.showEmpty();
                break;
            case DiamondExchangeEngine.exchangePending:
                showloading();
                // obj carries the configId string and arg1 the serial number, as the item posts
                // them.
                engine.exchangeDiamond((String) msg.obj, msg.arg1);
                break;
            case DiamondExchangeEngine.exchangeSuccess:
                dismissLoading();
                dc.refreshBalance();
                // Other pages showing the balance are told to refresh through the bus.
                EventBusUtils.post(new BalanceRefreshEvent("REFRESH_BALANCE"));
                break;
            case DiamondExchangeEngine.exchangeFailure:
            case DiamondExchangeEngine.exchangeError:
                dismissLoading();
                // A server message in obj is shown as it is; without one the generic exchange
                // error text is used.
                if (msg.obj instanceof CharSequence) showToastShort((CharSequence) msg.obj);
                else showToastShort(R.string.exchange_error);
                break;
            case 10000:
                // The loading shown for an exchange is dismissed here too, so a network failure
                // does not leave it on screen.
                dismissLoading();
                showNetErrorToast();
                break;
            default:
                break;
        }
    }
}
