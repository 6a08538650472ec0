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
     * 把接口返回的K线(旧的在前)转成图表用的K线, 并算出 MA5、MA10、MA20(收盘价的均值; 前面不够
     * 根数的K线为 0). 空的或不完整的返回得到空列表; 缺开收高低的K线跳过.
     */
    public static List<KLineEntity> parseKLine(KLine kLine) {
        List<KLineEntity> entities = new ArrayList<>();
        if (kLine == null || kLine.getData() == null || kLine.getData().getData() == null
                || kLine.getData().getData().getDataList() == null) {
            return entities;
        }
        for (KLineBean bean : kLine.getData().getData().getDataList()) {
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
        float sum5 = 0, sum10 = 0, sum20 = 0;
        for (int i = 0; i < entities.size(); i++) {
            KLineEntity e = entities.get(i);
            sum5 += e.close;
            sum10 += e.close;
            sum20 += e.close;
            if (i >= 5) {
                sum5 -= entities.get(i - 5).close;
            }
            if (i >= 10) {
                sum10 -= entities.get(i - 10).close;
            }
            if (i >= 20) {
                sum20 -= entities.get(i - 20).close;
            }
            e.ma5 = i >= 4 ? sum5 / 5 : 0;
            e.ma10 = i >= 9 ? sum10 / 10 : 0;
            e.ma20 = i >= 19 ? sum20 / 20 : 0;
        }
        return entities;
    }
}
