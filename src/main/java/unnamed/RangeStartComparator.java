package unnamed;

import java.util.Comparator;

/**
 * Класс сравнения двух объектов {@link RangeItem} описывающих
 * диапазоны по начальной координате.
 */
public class RangeStartComparator implements Comparator<RangeItem> {
    /**
     * Метод для сравнения двух диапозонов {@link RangeItem}
     * по значению начальной координаты диапозона.
     * @param Range1 первый диапозон
     * @param Range2 второй диапозон
     * @return целочисленное значение сравнения
     *  - если 0 то начальная координата диапазонов совпадают;
     */
    @Override
    public int compare(RangeItem Range1, RangeItem Range2) {
        // Orders by start only, and equal starts give 0. The plain subtraction overflows when the
        // starts differ by more than the int range, e.g. Integer.MAX_VALUE against -1, and the
        // sign flips.
        return (Range1.getStart() - Range2.getStart());
    }
}
