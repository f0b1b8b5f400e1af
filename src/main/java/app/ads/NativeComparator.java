/*
 * Orders managers for native display by ascending nativePriority, so a smaller value receives the
 * container first.
 */
package app.ads;

import app.ads.item.BaseAdManager;

import java.util.Comparator;

class NativeComparator implements Comparator<BaseAdManager> {
    final AdManager manager;

    NativeComparator(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(BaseAdManager first, BaseAdManager second) {
        // With isChinese set, managers where isRewardAvailable is false sort ahead of those where
        // it is true, before nativePriority is compared.
        if (this.manager.isChinese) {
            int firstFlag = first.isRewardAvailable() ? 1 : 0;
            int secondFlag = second.isRewardAvailable() ? 1 : 0;
            if (firstFlag != secondFlag) {
                return firstFlag - secondFlag;
            }
        }

        return first.config.nativePriority - second.config.nativePriority;
    }
}
