/*
 * Reward item whose amount and type also serve as a billing response code and debug message
 * through toBillingResult.
 */
package app.ads3;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class BillingResultImpl implements RewardItem {
  
  /**
   * kind is 0 from the no-argument constructor and otherwise the third constructor argument; both
   * getters return the same field whatever its value.
   */
  public final int kind;
  public String type;
  public int amount;
  
  /**
   * Defaults leave amount at 0 and type empty, so toBillingResult gives response code 0 unless
   * amount is set first.
   */
  public BillingResultImpl() {
    kind = 0;
    type = "";
  }
  
  public BillingResultImpl(String currencyType, int amount, int serverSideVerificationOptions) {
    this.kind = serverSideVerificationOptions;
    this.type = currencyType;
    this.amount = amount;
  }
  
  @Override
  public final int getAmount() {
      switch(kind) {
          case 1:
             return this.amount;
          default:
             return amount;
      }
  }    
    
  @Override
  public final String getType() {
      switch(kind) {
          case 1:
             return type;
          default:
             return type;
      } 
  }

  /**
   * Returns a {@link BillingResult} with this item's amount as response code and its type as debug message.
   */
  public final BillingResult toBillingResult() {
    BillingResult result = new BillingResult();
    result.responseCode = this.amount;
    result.debugMessage = this.type;
    return result;
  }
}
