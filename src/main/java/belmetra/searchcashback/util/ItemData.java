package belmetra.searchcashback.util;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemData implements Serializable {
    public String itemCode = "";
    public String itemName = "";
    public String itemNumber = "";
    public String itemDescription = "";
    public String imageUrl = "";
    public BigDecimal price = BigDecimal.ZERO;
    public boolean available = true;
}
