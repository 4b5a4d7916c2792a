package unnamed;

import com.ixdevex.ppthird.ThirdPartyHandler;

public class GooglePlusManager {
    public ThirdPartyHandler instance;
    public String webClientId;

    public ThirdPartyHandler getInstance() {
        return instance;
    }

    public void setWebClientId(String value) {
        this.webClientId = value;
    }
}
