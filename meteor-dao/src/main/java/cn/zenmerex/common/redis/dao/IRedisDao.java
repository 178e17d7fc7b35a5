package cn.zenmerex.common.redis.dao;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.connection.DataType;
import org.springframework.data.redis.core.ZSetOperations;

/**
 * Keys, hash fields and match patterns all use type K, so hash fields cannot be typed apart from
 * keys.
 */
public interface IRedisDao<K, V> {
    int getSize();

    DataType type(K key);

    boolean existsKey(K key);

    void renameKey(K oldKey, K newKey);

    Set<K> keys(K pattern);

    int count(K key);

    boolean delete(K key);

    /**
     * Unlike delete(Set) and deletePattern, this overload returns nothing, so callers cannot tell
     * how many keys were removed.
     */
    void delete(K[] key);

    long deletePattern(K pattern);

    /**
     * 批量删除key
     *
     * @param keys
     */
    long delete(Set<K> keys);


    /**
     * 写入缓存
     *
     * @param key
     * @param value
     * @return
     */
    boolean set(K key, V value);

    //自增1或指定步长
    boolean incr(K key, Long delta);

    /**
     * 写入缓存
     *
     * @param key
     * @param value
     * @return
     */
    boolean set(final K key, V value, Long timeout, TimeUnit unit);

    /**
     * 写入缓存
     *
     * @param key
     * @param value
     * @param expire
     * @return
     */
    boolean set(K key, V value, Long expire);

    boolean updateExpireTime(K key, Long time, TimeUnit unit);

    boolean updateExpireTime(K key, Long expire);

    /**
     * 根据key获取对象
     *
     * @param key
     * @return
     */
    <T> T get(final K key, Class<T> clazz);


    // Hash start------------------
    void hSet(K key, K field, V value);

    void hIncr(K key, K field, Long delta);

    void hSetAll(K key, Map<K, V> dataMap);

    Map<K, V> hGet(K key);

    <T> T hGet(K key, K field, Class<T> clazz);

    long hDel(K key, K... field);

    long hSize(K key);

    List<V> hValues(K key);
    // Hash end

    // List start
    long lSize(K key);

    /**
     * 获取list头部元素
     *
     * @param key
     * @return
     */
    V lIndexFirst(K key);

    V lIndex(K key, long index);

    /**
     * 添加一个元素到list头部
     *
     * @param key
     * @param value
     * @return
     */
    boolean lLeftPush(K key, V value);

    /**
     * 添加一个元素到list头部
     *
     * @param key
     * @param value
     * @param onlyIfExists 是否只有key存在时才创建list
     * @return 当key存在且list可以创建时，返回true，其它则返回false
     */
    boolean lLeftPush(K key, V value, boolean onlyIfExists);

    /**
     * 添加所有元素到list头部
     *
     * @param key
     * @param values
     * @return 返回添加数据的数量
     */
    long lLeftPushAll(K key, List<V> values);

    /**
     * 添加一个元素到list尾部
     *
     * @param key
     * @param value
     * @return
     */
    boolean lRightPush(K key, V value);

    /**
     * 添加一个元素到list尾部
     *
     * @param key
     * @param value
     * @param onlyIfExists 是否只有key存在时才创建list
     * @return 当key存在且list可以创建时，返回true，其它则返回false
     */
    boolean lRightPush(K key, V value, boolean onlyIfExists);

    /**
     * 添加所有元素到list尾部
     *
     * @param key
     * @param values
     * @return 返回添加数据的数量
     */
    long lRightPushAll(K key, List<V> values);

    V lLeftPop(K key);

    V lRightPop(K key);

    /**
     * 向list左侧方向删除count个数据，如果 count < 0，则向右侧
     *
     * @param key
     * @param count count大于0列表左到右顺序，count小于0列表右到左，count等于0删除所有
     * @return
     */
    long lRemove(K key, long count);

    long lRemove(K key, long count, V value);

    long lRemove(K key, V value);


    List<V> lRange(K key);

    /**
     * @param key
     * @param start(左侧为开始方向索引 0 开始)
     * @param end(左侧为结束方向索引 -1 代表末尾元素)
     * @return
     */
    List<V> lRange(K key, long start, long end);
    // List end


    // Set start ------------------

    long sAdd(K key, V... values);

    /**
     * 随机获取Set中一个元素，并不删除
     *
     * @param key
     * @return
     */
    V sRandomMember(K key);

    /**
     * 随机获取Set中的多个元素，并不删除，会出现重复元素
     *
     * @param key
     * @param count
     * @return
     */
    List<V> sRandomMembers(K key, long count);

    /**
     * 随机获取Set中的多个元素，并不删除
     *
     * @param key
     * @param count
     * @return
     */
    Set<V> sDistinctRandomMembers(K key, long count);

    V sPop(K key);

    long sRemove(K key, V... values);

    Set<V> sMembers(K key);

    boolean sIsMember(K key, V value);

    long sSize(K key);

    /**
     * Argument order matters. The result comes from key's members that otherKey lacks, so swapping
     * the two keys gives a different set.
     */
    Set<V> sDifference(K key, K otherKey);

    // Set End -------------------


    /*** ZSET ***/
    boolean zAdd(K key, V value, double score);

    /**
     * Each tuple carries its own score, while zAdd(key, value, score) applies one score to one
     * value.
     */
    long zAdd(K key, Set<ZSetOperations.TypedTuple<V>> tuples);

    long zRemove(K key, V... values);

    /**
     * min and max bound the score, not the position in the set, so they must be on the same scale
     * as the scores given to zAdd.
     */
    Set<V> zRangeByScore(K key, double min, double max);
}
