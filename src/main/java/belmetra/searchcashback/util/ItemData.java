package belmetra.searchcashback.util;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemData implements Serializable {
    public String symbol = "";
    public String koreanName = "";
    public String name = "";
    public String fee = "";
    public String address = "";
    public BigDecimal balance = BigDecimal.ZERO;
    public boolean available = true;
}
