/*
 * Status pair filled from a response's meta block, empty until set.
 */
package belmetra.searchcashback.model;

import java.io.Serializable;

public class ApiResult implements Serializable {
	public String code = "";
	public String message = "";
}
