/*
 * Converts a K-line reply into the entity list that KChartAdapter.setData takes. Input order is
 * kept, and invalid bars are dropped.
 */
package com.ralvato.calftrader.ui.trade.ckchart;

import com.ralvato.calftrader.ui.trade.bean.KLine;
import com.ralvato.calftrader.ui.trade.bean.KLineBean;
import com.ralvato.calftrader.ui.trade.bean.KLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * K线数据的整理.
 */
public class Constans {

    /**
     * 把接口返回的K线(旧的在前)转成图表用的K线. 空的或不完整的返回得到空列表; 缺开收高低的K线跳过.
     */
    public static List<KLineEntity> parseKLine(KLine kLine) {
        List<KLineEntity> entities = new ArrayList<>();
        // Checks each of the four nesting levels in turn, so a partial reply yields an empty list
        // instead of throwing. The caller can always iterate the result.
        if (kLine == null || kLine.getData() == null || kLine.getData().getData() == null
                || kLine.getData().getData().getDataList() == null) {
            return entities;
        }
        for (KLineBean bean : kLine.getData().getData().getDataList()) {
            // A bar with any non-positive price is skipped. For example, open 0 drops that bar
            // while its neighbours stay, which leaves a gap in the dates.
            if (bean == null || bean.open <= 0 || bean.close <= 0 || bean.high <= 0 || bean.low <= 0) {
                continue;
            }
            KLineEntity entity = new KLineEntity();
            entity.date = bean.date;
            entity.open = bean.open;
            entity.close = bean.close;
            entity.high = bean.high;
            entity.low = bean.low;
            entities.add(entity);
        }
        return entities;
    }
}
