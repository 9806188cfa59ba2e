/*
 * Holds inventory query results in two HashMaps: SkuDetails keyed by product id and Purchase keyed
 * by SKU. Package code fills them, and the public methods look purchases up by SKU.
 */
package com.evvolia.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Inventory
{
    Map skuDetails = new HashMap();
    Map purchases = new HashMap();
    
    Inventory() {}
    
    public Purchase getPurchase(String sku)
    {
        return (Purchase)this.purchases.get(sku);
    }
    
    public boolean hasPurchase(String sku)
    {
        return this.purchases.containsKey(sku);
    }

    /**
     * Scans every stored purchase and collects the SKUs whose item type equals itemType. The order
     * follows HashMap iteration, so it is unspecified.
     */
    List getSkusOfType(String itemType)
    {
        List ret = new ArrayList();
        Iterator iter = this.purchases.values().iterator();
      while (iter.hasNext())
      {
        Purchase purchase = (Purchase)iter.next();
        if (purchase.getItemType().equals(itemType)) {
          ret.add(purchase.getSku());
        }
      }
        return ret;
    }
    
    void addSkuDetails(SkuDetails d)
    {
        this.skuDetails.put(d.getProductId(), d);
    }
    
    void addPurchase(Purchase p)
    {
        // A later purchase with the same SKU replaces the earlier one.
        this.purchases.put(p.getSku(), p);
    }
}
