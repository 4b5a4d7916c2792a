package unnamed;

/**
 * Range with a text tag. toString gives the base range text, then '=', then the tag; a null tag
 * prints as "null".
 */
public class TaggedRange extends BaseRange implements RangeItem
{
	private final String  part_of_diapason;
	
	public TaggedRange(int start, int end, String part_of_diapason)
	{
		super(start, end);
		this.part_of_diapason = part_of_diapason;
	}

    /**
     * Возвращает метку данного диапазона.
     * @return Title
     */
	public String getTag(){ return this.part_of_diapason; }

    /**
     * Преобразование диапазона к строковому типу.
     * @return String reprezentation of Range
     */
	@Override
	public String toString() {
        char delim = '=';
        return super.toString() + delim + this.part_of_diapason;
	}
}
