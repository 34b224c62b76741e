package app.module;

/**
 * <p>负责具有资源管理职能的Module程序单元</p>
 */
public abstract class ManagedModule extends BaseModule {
}
