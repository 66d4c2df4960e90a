/*
 * Plain mutable holder for a low and a high int bound plus a flag for whether the bounds count as
 * inside the range; it checks nothing, so low may exceed high.
 */
package pellaza.tasks;

public class Range
{

    public int low;
    public int high;
    public boolean inclusive;

    public Range(int low, int high, boolean inclusive)
    {
        this.low = low;
        this.high = high;
        this.inclusive = inclusive;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getLow()
    {
        return low;
    }

    public void setInclusive(boolean inclusive)
    {
        this.inclusive = inclusive;
    }

    public boolean isInclusive()
    {
        return inclusive;
    }

    public int getHigh()
    {
        return high;
    }
}
