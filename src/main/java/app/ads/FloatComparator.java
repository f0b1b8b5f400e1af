/*
 * Orders managers for float display by ascending floatPriority, so a smaller value is tried first.
 */
package app.ads;

import app.ads.item.BaseAdManager;

import java.util.Comparator;

class FloatComparator implements Comparator<BaseAdManager> {
    final AdManager manager;

    FloatComparator(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(BaseAdManager first, BaseAdManager second) {
        // With isChinese set, managers where isRewardAvailable is false sort ahead of those where
        // it is true, before floatPriority is consulted.
        if (this.manager.isChinese) {
            int firstFlag = first.isRewardAvailable() ? 1 : 0;
            int secondFlag = second.isRewardAvailable() ? 1 : 0;
            if (firstFlag != secondFlag) {
                return firstFlag - secondFlag;
            }
        }

        return first.config.floatPriority - second.config.floatPriority;
    }
}
